package draft

/**
 * Declares a class without members, whose instances carry no data.
 */
class DraftPlaceholderThree
