/*
 * Maps a policy text to one of three default-value policies.
 */
package com.fendevan.data.bean.ai

enum class AIDefaultValuePolicy(val onDefaultValuePolicy: String) {
    Sync("Sync"),
    Ignore("Ignore"),
    SyncIfEmpty("SyncIfEmpty");
    companion object{
        /**
         * The match is on the exact, case-sensitive text: "SyncIfEmpty" gives SyncIfEmpty, while
         * "sync", an unknown string or null gives null.
         */
        fun from(onDefaultValuePolicy: String?):AIDefaultValuePolicy?{
            for(type in entries){
                if(onDefaultValuePolicy==type.onDefaultValuePolicy){
                    return type
                }
            }
            return null
        }
    }
}
