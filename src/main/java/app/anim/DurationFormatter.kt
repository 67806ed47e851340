package app.anim

/** A template's duration (milliseconds) as minutes and seconds, "m:ss". */
object DurationFormatter {
    fun format(durationMs: Long): String = "%d:%02d".format(durationMs / 60_000, durationMs / 1000 % 60)
}
