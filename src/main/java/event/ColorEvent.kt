package event

/**
 * Colours read from a photo (SelectReadColorFragment), posted on the EventBus to the screen that
 * opened the photo picker.
 */
class ColorEvent(val colors: List<String>)
