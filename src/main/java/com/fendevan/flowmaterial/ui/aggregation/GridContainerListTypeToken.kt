/*
 * Gson type token that captures the generic type List<GridContainer> for deserialization.
 */
package com.fendevan.flowmaterial.ui.aggregation

import com.fendevan.data.bean.GridContainer
import com.google.gson.reflect.TypeToken

internal class GridContainerListTypeToken: TypeToken<List<GridContainer>>()
