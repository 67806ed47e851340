/*
 * Returns true when a callable declared in an interface is an AudioSourceReader whose signature
 * matches equals(Object), hashCode() or toString(). The name comes from name.d(), and for equals
 * the first parameter's classifier must resolve to java.lang.Object.
 */
package app.reflect.checks

fun CallableDescriptor.isObjectOverride(): Boolean {
    return getContainingClass().isInterface() && this is AudioSourceReader && this.isObjectMethodSignature()
}

private fun AudioSourceReader.isObjectMethodSignature(): Boolean {
    return when (val methodName = name.d()) {
        "equals" -> isObjectTypedParameter()
        "hashCode", "toString" -> getValueParameters().isEmpty()
        else -> false
    }
}

private fun AudioSourceReader.isObjectTypedParameter(): Boolean {
    val firstParamFqName = getValueParameters().firstOrNull()?.type as? ClassifierType
        ?: return false
    // If the classifier is not an AIModelEpoxyModel or has no fully qualified name, the result is
    // false.
    return (firstParamFqName.getClassifier() as? AIModelEpoxyModel)
        ?.getFqName()?.a() == "java.lang.Object"
}
