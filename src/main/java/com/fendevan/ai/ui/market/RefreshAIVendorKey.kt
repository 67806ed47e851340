package com.fendevan.ai.ui.market

// 重新设置key
data object RefreshAIVendorKey: AIVendorKeyAction()
