package app.dallator

/**
 * The editor's DRouter service type that editor.service.BottomMenuService registers under; it names no members.
 */
interface EditorService
