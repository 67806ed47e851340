package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * Stand-in for SimpleRatingBar's {@code BaseRatingBar} (com.willy.ratingbar, not served by Maven
 * Central): the platform's star rating bar under its name, so the AI vendor detail shows a
 * vendor's rating ({@code setRating}/{@code getRating}) with five stars.
 */
public class BaseRatingBar extends RatingBar {

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.ratingBarStyleSmall);
    }

    public BaseRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setNumStars(5);
        setIsIndicator(true);
    }
}
