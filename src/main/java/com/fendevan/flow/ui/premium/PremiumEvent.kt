/*
 * Event with no data; posting it makes PremiumViewModel refresh subscriptions.
 */
package com.fendevan.flow.ui.premium

class PremiumEvent
