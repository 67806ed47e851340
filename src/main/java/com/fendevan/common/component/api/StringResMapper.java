/*
 * Maps numeric profile codes for age decade, gender and zodiac sign to string resource IDs,
 * returning 0 whenever a code is not recognized.
 */
package com.fendevan.common.component.api;

import androidx.annotation.StringRes;

import com.fendevan.common.R;

public final class StringResMapper {
    @StringRes
    public static int getAgeStringRes(int ageId) {
        // Only the exact values 50 through 110 in steps of ten are known, so 55 or 45 return 0.
        // Callers should check for 0 before passing the result to getString, which throws
        // Resources.NotFoundException for it.
        if (ageId == 50) {
            return R.string.frv_ages_50s;
        }
        switch (ageId) {
            case 60:
                return R.string.frv_ages_60s;
            case 70:
                return R.string.frv_ages_70s;
            case 80:
                return R.string.frv_ages_80s;
            case 90:
                return R.string.frv_ages_90s;
            case 100:
                return R.string.frv_ages_100s;
            case 110:
                return R.string.frv_ages_110s;
            default:
                return 0;
        }
    }

    @StringRes
    public static int getGenderStringRes(int gender) {
        // 1 and 2 are the only accepted codes; 0, negatives and anything else give 0.
        if (gender == 1) {
            return R.string.frv_gender_male;
        }
        if (gender != 2) {
            return 0;
        }
        return R.string.frv_gender_female;
    }

    @StringRes
    public static int getConstellationStringRes(int constellationId) {
        // Accepts 0 to 11 in zodiac order starting from Aries. For example, 4 gives the Leo
        // string, while 12 or -1 give 0.
        switch (constellationId) {
            case 0:
                return R.string.frv_constellation_aries;
            case 1:
                return R.string.frv_constellation_taurus;
            case 2:
                return R.string.frv_constellation_gemini;
            case 3:
                return R.string.frv_constellation_cancer;
            case 4:
                return R.string.frv_constellation_leo;
            case 5:
                return R.string.frv_constellation_virgo;
            case 6:
                return R.string.frv_constellation_libra;
            case 7:
                return R.string.frv_constellation_scorpio;
            case 8:
                return R.string.frv_constellation_sagittarius;
            case 9:
                return R.string.frv_constellation_capricorn;
            case 10:
                return R.string.frv_constellation_aquarius;
            case 11:
                return R.string.frv_constellation_pisces;
            default:
                return 0;
        }
    }
}
