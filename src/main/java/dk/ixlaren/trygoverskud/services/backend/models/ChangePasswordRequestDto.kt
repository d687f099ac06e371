package dk.ixlaren.trygoverskud.services.backend.models

/** Body of the password change: `{"security": {"password": ...}}`. */
data class ChangePasswordRequestDto(val security: RegisterProfileRequestDto.Security)
