package app.annotations.lazy

import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaAnnotationMapper
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotation
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotationOwner
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.storage.MemoizedFunctionToNullable

/**
 * Annotations of an annotation owner, each one mapped once through a memoized function.
 */
class LazyAnnotations(
        private val context: LazyJavaResolverContext,
        private val annotationOwner: JavaAnnotationOwner,
        private val includeDefault: Boolean = false
) : Annotations {

    private val memoizedNotNullFunction: MemoizedFunctionToNullable<JavaAnnotation, AnnotationDescriptor> =
            context.components.storageManager.createMemoizedFunctionWithNullableValues { annotation: JavaAnnotation ->
                JavaAnnotationMapper.INSTANCE.mapOrResolveJavaAnnotation(
                        annotation,
                        this@LazyAnnotations.context,
                        this@LazyAnnotations.includeDefault
                )
            }


    override fun findAnnotation(fqName: FqName): AnnotationDescriptor? {
        val previousName: AnnotationDescriptor? = annotationOwner.findAnnotation(fqName)?.let {
            memoizedNotNullFunction(it)
        }
        // A name the owner does not carry still falls back to the findMappedJavaAnnotation lookup on the owner
        // itself.
        return (previousName ?: JavaAnnotationMapper.INSTANCE.findMappedJavaAnnotation(fqName, annotationOwner, context))
    }

    override fun hasAnnotation(fqName: FqName): Boolean = findAnnotation(fqName) != null

    override fun isEmpty(): Boolean {
        // Not empty while the owner reports isDeprecatedInJavaDoc, even when its annotation list is empty.
        return annotationOwner.annotations.isEmpty() && !annotationOwner.isDeprecatedInJavaDoc
    }

    override fun iterator(): MutableIterator<AnnotationDescriptor> {

        val ann = annotationOwner.annotations.asSequence().map(memoizedNotNullFunction)

        val depreacted = JavaAnnotationMapper.INSTANCE.findMappedJavaAnnotation(StandardNames.FqNames.deprecated, annotationOwner, context)

        // The extra entry from findMappedJavaAnnotation is appended after the owner's own annotations, and
        // filterNotNull drops it when absent.
        return (ann + depreacted).filterNotNull().iterator() as MutableIterator<AnnotationDescriptor>
    }
}
