/*
 * Holds a deserialized class constructor's proto, name resolver, type table, version requirement
 * table and container source, and returns them through overrides of jd.f_2 and ve.b_2, while four
 * flag overrides always answer false.
 */
package deserialized.descriptors

import gd.a1_2
import gd.y_2

/**
 * When no source is given, a1_2.a is passed to the superclass instead.
 */
class DeserializedClassConstructorDescriptor(
    containingDeclaration: gd.e_2,
    original: gd.l_2?,
    annotations: hd.g_2,
    isPrimary: Boolean,
    kind: gd.b_2.a_2,
    private val proto: ae.d_2,
    private val nameResolver: ce.c_2,
    private val typeTable: ce.g_2,
    private val versionRequirementTable: ce.h_2,
    private val containerSource: ve.f_2?,
    source: a1_2? = null
) : jd.f_2(containingDeclaration, original, annotations, isPrimary, kind, source ?: a1_2.a), ve.b_2 {

    override fun N(): Boolean = false
    override fun x(): Boolean = false
    override fun y(): Boolean = false

    override fun y0(): Boolean = false

    override fun b0(): ae.d_2 = proto
    override fun R0(): ce.c_2 = nameResolver
    override fun G0(): ce.g_2 = typeTable
    fun getVersionRequirementTable(): ce.h_2 = versionRequirementTable
    override fun H(): ve.f_2? = containerSource

    override fun W0(
        newOwner: gd.m_2,
        original: y_2?,
        kind: gd.b_2.a_2,
        newName: fe.f_2?,
        annotations: hd.g_2,
        source: a1_2
    ): DeserializedClassConstructorDescriptor {
        // The copy keeps this descriptor's proto, tables and container source, so only the owner,
        // original, kind, annotations and source change; the casts throw ClassCastException if
        // newOwner or original have other types.
        val copy = DeserializedClassConstructorDescriptor(newOwner as gd.e_2, original as gd.l_2?, annotations, S, kind, b0(), R0(), G0(), getVersionRequirementTable(), H(), source)
        copy.j1(b1())
        return copy
    }
}
