package draft

/**
 * Wraps a single Boolean portrait flag, which can be read through isPortrait.
 */
class PortraitFlag(val isPortrait: Boolean)
