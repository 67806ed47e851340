/*
 * Keeps the full List<MagnifierUIConfig> type past erasure so Gson can parse config lists.
 */
package com.fendevan.editorwidget.magnifier

import com.google.gson.reflect.TypeToken

class ConfigListToken : TypeToken<List<MagnifierUIConfig>>()
