package com.fendevan.ai.ui.base

/**
 * A one-shot UI event of the AI generate screens, such as going back or asking for credits.
 */
abstract class AIUIEffect
