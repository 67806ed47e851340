package com.fendevan.ai.ui.market

// 设置key
data object SetupAIVendorKey: AIVendorKeyAction()
