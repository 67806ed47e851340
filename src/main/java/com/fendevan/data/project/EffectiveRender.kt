/*
 * A runtime-visible marker annotation for fields that carries no values.
 */
package com.fendevan.data.project

@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class EffectiveRender
