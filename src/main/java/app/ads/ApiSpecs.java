/*
 * Holds one fixed table of sixteen v73 entries, returned through y1.u_2.v and read by
 * SignatureSetSupplier, which passes it to F3.c and casts the result to a Set. Each entry pairs
 * two string values with a list of zero to three Class objects, kept in the order written.
 */
package app.ads;

import ads_mobile_sdk.v73;

import android.app.Activity;
import android.content.Context;
import android.net.NetworkCapabilities;
import android.util.DisplayMetrics;
import android.view.InputEvent;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

/**
 * Abstract with only a static method, so it is used without creating instances.
 */
public abstract class ApiSpecs {
    /**
     * Each call constructs every v73 object anew; the strings are passed exactly as written, and
     * nothing here computes, checks or transforms them.
     */
    public static y1.u_2 getApiSignatures() {
        // Entries two and eight carry no classes; the others name Android types such as Context,
        // View, MotionEvent and DisplayMetrics, boxed types such as Long.class, Integer.class and
        // Boolean.class rather than primitive classes, plus Long[] and List. Entries thirteen and
        // fourteen carry the same pair, MotionEvent then DisplayMetrics, and entries eleven and
        // twelve both carry only Context, so just their strings tell them apart; reordering or
        // editing a class list changes only the entry it belongs to.
        return y1.u_2.v(
                new v73(
                        "wR2D10Xhd7AA6QN8obbV6bnwboYMhfn4dJdUcBEHzTV+bur/qJh3jt9MOYgb5vDn",
                        "WAXQgXP0h6bZmwqISdWvILPB4MB4rx/XvC4l/Hdxir0=",
                        Context.class
                ),
                new v73(
                        "JnKlh6qRr9Q9w0ne7V+3ZmP88d0S4hOBZW6VJY9+TenJpQccO7Nfzmt8LyU8YTNl",
                        "lY7HeDO3WqFVABSCibQAUaeQQmrbgI8tZ44V9b84yFY="
                ),
                new v73(
                        "3SWPPciYi5aHoI1OBERhDipvlPpAtbhfeYDZhMqijRWqAxjBiv72prN8AzcVA5J9",
                        "qGATBVAPmkb0JAtC4Xtn4NoYNJXa6DpCqKTMQapbRQ7=",
                        NetworkCapabilities.class,
                        Long.class,
                        Long.class
                ),
                new v73(
                        "hnBCwtuP5R5SJ5F4x4TxEurUH9ekxtbt0orp9iG05UpBiWU25w8Om1d8AQSEyroz",
                        "BQCW4KS5fDtRyzxfbnwEpoFHbZHw6MRD/bYwqAr8s/O=",
                        String.class
                ),
                new v73(
                        "YogFlZs1RNid8jXejn6sh6rwte9QKE4YgqGrhuNwxPzA3TxHPCNCCaIcAYI8Ditv",
                        "75WQ8ES934fay+nbt1cLemZRfpRLLKpYea3z9rNu2r9=",
                        View.class,
                        Activity.class
                ),
                new v73(
                        "ktF+VSqkyodZ4tIducgfLzYxzdB5ofNGaymoDbvueLMrjNjMtHTNPm366Piu8CC0",
                        "rXm9R0gBTUHduh38r/rV98JLnl4TdPu3aUnjFtquoyc=",
                        DisplayMetrics.class,
                        View.class
                ),
                new v73(
                        "UGEehKvlkU4SDW4B4NE5sq9Y1SUhBYeK8lA7WvxibEr5oNTwuJn6DZSm7y2VXAMQ",
                        "y8bIUgwiu+rGGWgVlLzktIdB+Ms5jIiuFgNAEdsQzeI=",
                        Long[].class,
                        Integer.class
                ),
                new v73(
                        "WAUAhz2k/QWNP4dzFKOEkBF2UwrOirTUtp74DpjfC+Z1z8qTVjT5/vt9JmMfeN7e",
                        "LRSvg6qV9YPz1X3n0+wpbaEZqpPsDphSAdJdHcHGltg="
                ),
                new v73(
                        "4P/F1RcDzGo5UDXZnJw4RMFeX971efDML+7xgh52XcslPWh3smbCiPfsLz3h8Upc",
                        "J8oapsE5KyWFFBPtOWkKQ2mD+NOHxkFD9IjL+qyYEP0=",
                        Context.class,
                        Integer.class
                ),
                new v73(
                        "CE5tOv+A3M/hiYupoeeMea7pTAoLkqAWSIWorcc4Mn4bGBP7QNA+DiAmYsyGdi77",
                        "zRuqYvyllHMHZUJ/EPl1E7kaCO145iOH7MbVT0Nbt24=",
                        Integer.class,
                        Context.class,
                        Boolean.class
                ),
                new v73(
                        "10DSDhAVErRfZUViHNZ7/Yd2azWfbszOmpJOzD8snScv3SJ7oCvr/zOn6iR/uXQN",
                        "uNeEsVXjzuh0qdN4lD4MggDB7L9Y6WRajWnysv/LH4I=",
                        Context.class
                ),
                new v73(
                        "DuE5+y9p56NZeYfGLhoxt0vxV1yd8CTBwk0NIgcJ+5d3wkbDyqX/WPtxlfm0oyLY",
                        "o1bzjIN6n+CUyG9pPZD3I5gMNg4pgPs6Q9EO/JousEA=",
                        Context.class
                ),
                new v73(
                        "uOrK1kTnXRTTSJW/YCZX3lyn8uXdJpJys2ygb8g3n+oFt80nTScn8URsSHrAIKla",
                        "bIvSx3Gq9c4v1xFy65vEuq3pJRpdZ5Ra5bUyn86wRYE=",
                        MotionEvent.class,
                        DisplayMetrics.class
                ),
                new v73(
                        "PWiojthJG8/WRgA+PUOqmqhrQ0WIHzDD01sltzf5IH2YkZjzf011wvIYbN8mOwRT",
                        "aDgsekf14FKBle3V7IHtjDdBgqTx76akhtQx4u35MSk=",
                        MotionEvent.class,
                        DisplayMetrics.class
                ),
                new v73(
                        "sAX/3/HOCTeahXhFfASNpd/c1hPgxO8Q5YUuIxnLYaEKGrUg4RvUMR7m2gTrRspl",
                        "tw44Pm8L1hyUidMqnQUhLFu8E6wuFVyExTmoxz14Zrw=",
                        List.class
                ),
                new v73(
                        "vpmI11Nm9X1EmP5JvZKsAr2FaEWFXL6PMO1qU/K8O4XSD+FXy6xvefnQfwxIctFt",
                        "RENHEwAsoA+ES41UT7TKxJylIRCcEJNxtvTLkTylLDs=",
                        InputEvent.class,
                        Context.class
                )
        );
    }
}
