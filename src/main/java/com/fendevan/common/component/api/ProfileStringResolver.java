/*
 * Maps integer profile codes to Android string resource ids for constellation, gender and age
 * bracket. Every method returns 0 for a code it does not know, and 0 is never a valid resource id,
 * so callers must check for it before looking up text.
 */
package com.fendevan.common.component.api;

import androidx.annotation.StringRes;

import com.fendevan.common.R;

public final class ProfileStringResolver {
  @StringRes
  public static int getConstellationStringRes(int constellation) {
    // Codes 0 to 11 follow zodiac order from Aries to Pisces; 12 or -1 give 0.
    switch (constellation) {
      case 0: {
        return R.string.frv_constellation_aries;
      }
      case 1: {
        return R.string.frv_constellation_taurus;
      }
      case 2: {
        return R.string.frv_constellation_gemini;
      }
      case 3: {
        return R.string.frv_constellation_cancer;
      }
      case 4: {
        return R.string.frv_constellation_leo;
      }
      case 5: {
        return R.string.frv_constellation_virgo;
      }
      case 6: {
        return R.string.frv_constellation_libra;
      }
      case 7: {
        return R.string.frv_constellation_scorpio;
      }
      case 8: {
        return R.string.frv_constellation_sagittarius;
      }
      case 9: {
        return R.string.frv_constellation_capricorn;
      }
      case 10: {
        return R.string.frv_constellation_aquarius;
      }
      case 11: {
        return R.string.frv_constellation_pisces;
      }
      default: {
        return 0;
      }
    }
  }

  @StringRes
  public static int getGenderStringRes(int gender) {
    // Only 1 and 2 are mapped; 0 or 3 give 0.
    switch (gender) {
      case 1: {
        return R.string.frv_gender_male;
      }
      case 2: {
        return R.string.frv_gender_female;
      }
      default: {
        return 0;
      }
    }
  }

  @StringRes
  public static int getAgeStringRes(int ageValue) {
    // Only exact decade starts from 50 to 110 match, so 55 returns 0 rather than the 50s string; a
    // raw age has to be rounded down to its decade before this call.
    switch (ageValue) {
      case 50: {
        return R.string.frv_ages_50s;
      }
      case 60: {
        return R.string.frv_ages_60s;
      }
      case 70: {
        return R.string.frv_ages_70s;
      }
      case 80: {
        return R.string.frv_ages_80s;
      }
      case 90: {
        return R.string.frv_ages_90s;
      }
      case 100: {
        return R.string.frv_ages_100s;
      }
      case 110: {
        return R.string.frv_ages_110s;
      }
      default: {
        return 0;
      }
    }
  }
}
