/*
 * Describes a transition between slices as a type code, a length in seconds and an optional script
 * id, and moves it through Android Parcels. transformSliceTransition, on the companion, converts a
 * SliceTransition into this form. It maps the show, transition and direction types to one type
 * code and turns the microsecond duration into seconds. type, length and scriptUUID are written
 * and read in that same order.
 */
package com.fendevan.data.bean

import android.os.Parcel
import android.os.Parcelable

class WorkParamTransition : WorkParamInfo, Parcelable {

    var type: Int = 0
    /**
     * Starts at 1; transformSliceTransition always replaces it with the converted duration before
     * returning a result.
     */
    var length = 1f
    var scriptUUID: String? = null

    constructor()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(type)
        dest.writeFloat(length)
        dest.writeString(scriptUUID)
    }

    companion object CREATOR: Parcelable.Creator<WorkParamTransition> {

        // Show types are 1000-based; 1000 means no transition, unknown types give null
        fun transformSliceTransition(transition: SliceTransition): WorkParamTransition? {
            if (transition.showType.toInt() == 1000) {
                return null
            }
            val param = WorkParamTransition()
            // Transition type 2 keeps 1013 and 1015 as 13 and 15, while type 3 below turns the
            // same show types into 14 and 16. Every other show type in these two branches becomes
            // showType minus 1000, so 1020 gives 20, and these branches never return null.
            if (transition.transitionType.toInt() == 2) {
                when (transition.showType.toInt()) {
                    1013 -> {
                        param.type = 13
                    }
                    1015 -> {
                        param.type = 15
                    }
                    else -> {
                        param.type = transition.showType.toInt() - 1000
                    }
                }
            } else if (transition.transitionType.toInt() == 3) {
                when (transition.showType.toInt()) {
                    1013 -> {
                        param.type = 14
                    }
                    1015 -> {
                        param.type = 16
                    }
                    else -> {
                        param.type = transition.showType.toInt() - 1000
                    }
                }
            } else {
                // Any other transition type goes through this table, where show types map one to
                // one onto codes except the directional ones and 1102; a show type not listed
                // returns null.
                when (transition.showType.toInt()) {
                    1001 -> {
                        param.type = 1
                    }
                    1002 -> {
                        param.type = 2
                    }
                    1003 -> {
                        param.type = 3
                    }
                    1004 -> {
                        // Direction 0 to 3 picks one of four consecutive codes starting at 4, so
                        // 1004 with direction 2 gives 6; a direction outside 0 to 3 sets nothing
                        // and leaves type at its default 0.
                        when (transition.directionType.toInt()) {
                            0 -> {
                                param.type = 4
                            }
                            1 -> {
                                param.type = 5
                            }
                            2 -> {
                                param.type = 6
                            }
                            3 -> {
                                param.type = 7
                            }
                        }
                    }
                    1008 -> {
                        // Same pattern starting at 8: direction 0 gives 8 and direction 3 gives
                        // 11.
                        when (transition.directionType.toInt()) {
                            0 -> {
                                param.type = 8
                            }
                            1 -> {
                                param.type = 9
                            }
                            2 -> {
                                param.type = 10
                            }
                            3 -> {
                                param.type = 11
                            }
                        }
                    }
                    1012 -> {
                        param.type = 12
                    }
                    1013 -> {
                        param.type = 13
                    }
                    1015 -> {
                        param.type = 15
                    }
                    1017 -> {
                        param.type = 17
                    }
                    1018 -> {
                        param.type = 18
                    }
                    1019 -> {
                        param.type = 19
                    }
                    1020 -> {
                        param.type = 20
                    }
                    1021 -> {
                        param.type = 21
                    }
                    1022 -> {
                        param.type = 22
                    }
                    1023 -> {
                        param.type = 23
                    }
                    1024 -> {
                        // Same pattern starting at 24: direction 0 gives 24 and direction 3 gives
                        // 27.
                        when (transition.directionType.toInt()) {
                            0 -> {
                                param.type = 24
                            }
                            1 -> {
                                param.type = 25
                            }
                            2 -> {
                                param.type = 26
                            }
                            3 -> {
                                param.type = 27
                            }
                        }
                    }
                    1102 -> {
                        // Code 102 also carries the overlay mask's uuid as scriptUUID; with no
                        // overlay mask, scriptUUID stays null.
                        param.apply {
                            type = 102
                            scriptUUID = transition.overlayMask?.uuid
                        }
                    }
                    else -> {
                        return null
                    }
                }
            }

            // Converts microseconds to seconds as a Float, so 500000 becomes 0.5; the early null
            // returns above skip this step.
            param.length = transition.durationUs / 1E6f
            return param
        }

        override fun createFromParcel(parcel: Parcel): WorkParamTransition {
            return WorkParamTransition(parcel)
        }

        override fun newArray(size: Int): Array<WorkParamTransition?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads type, length and scriptUUID in the same order writeToParcel wrote them; changing one
     * side alone misreads the rest.
     */
    constructor(parcel: Parcel) : this() {
        type = parcel.readInt()
        length = parcel.readFloat()
        scriptUUID = parcel.readString()
    }
}
