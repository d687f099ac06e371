/*
 * getService looks up exactly T's class and throws IllegalArgumentException if that key is missing
 * or its value is not a T; asking for a supertype never finds an entry registered under a
 * subclass.
 */
package viewmodel

/**
 * Holds the app's services, keyed by their class. MainApplication fills it at start.
 */
class ServiceLocator {
    val services: MutableMap<Class<*>, Any> = HashMap()

    companion object {
        val instance = ServiceLocator()
    }
}

inline fun <reified T> getService(): T =
    ServiceLocator.instance.services[T::class.java] as? T
        ?: throw IllegalArgumentException("Service ${T::class.java.simpleName} not registered")
