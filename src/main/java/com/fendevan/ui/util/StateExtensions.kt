/*
 * Turns an RxJava Observable into Compose State, subscribing while composed and disposing when it
 * leaves composition or the observable changes.
 */
package com.fendevan.ui.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.produceState
import io.reactivex.Observable

@Composable
fun <T> Observable<T>.observeAsState(initial: T): State<T> = produceState(initialValue = initial, key1 = this) {
    val disposable = subscribe(
        { value = it },
        {}
    )
    awaitDispose { disposable.dispose() }
}
