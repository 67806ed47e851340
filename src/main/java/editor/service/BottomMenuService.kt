/*
 * Registers a member-less bottom menu service with DRouter under the EditorService function.
 */
package editor.service

import app.dallator.EditorService
import com.didi.drouter.annotation.Service

@Service(function = [EditorService::class])
class BottomMenuService : EditorService
