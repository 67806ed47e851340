/*
 * Action carrying a SubscriptionFrom value; postDraftPage keeps the false default.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.basebusiness.SubscriptionFrom

data class GotoSubscription(val subscriptionFrom: SubscriptionFrom) : EditorFlowAction()
