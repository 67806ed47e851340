/*
 * MvRx state that tracks the async request creating a multi-page album, which yields a DraftBrief
 * and stays Uninitialized until a request starts.
 */
package com.fendevan.template.ui.selecttemplate

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.fendevan.data.bean.DraftBrief

data class CreateMultiPageAlbumState(val createMultiPageAlbumRequest: Async<DraftBrief> = Uninitialized) : MvRxState
