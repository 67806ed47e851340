package com.fendevan.common.utils

/** The parameters of one analytics event (EventTracker.logEventWithParams), in the order given. */
fun trackingParamsOf(vararg params: Pair<String, String>): HashMap<String, String> = linkedMapOf(*params)
