package com.fendevan.credit.ui.topup

import androidx.compose.runtime.Composable

// Holds the top-up screen's parameterless composable lambdas so each is created only once
class TopUpScreenLambdas {
    companion object {
        /**
         * One shared instance, so progressIndicatorContent stays the same lambda object wherever
         * it is read.
         */
        val instance = TopUpScreenLambdas()

        /**
         * Private to the companion, so code outside this class cannot reach these lambdas.
         */
        private val callbacksContent: @Composable() () -> Unit = {
            CallbacksContent.Content()
        }

        private val previewContent: @Composable() () -> Unit = {
            TopUpScreenPreview.Content()
        }
    }

    val progressIndicatorContent: @Composable() () -> Unit = {
        ProgressIndicatorPreview.Content()
    }
}
