/*
 * Supplies Gson the WorkParam type used when parsing template params.
 */
package com.fendevan.template.component.repository.model

import com.fendevan.data.bean.WorkParam
import com.google.gson.reflect.TypeToken

class WorkParamTypeToken: TypeToken<WorkParam>()
