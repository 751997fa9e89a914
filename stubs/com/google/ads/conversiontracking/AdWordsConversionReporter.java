// Stand-in for the AdWords conversion tracking SDK (com.google.ads.conversiontracking, not served
// here; the ads back end is not rebuilt): a conversion report goes nowhere.
package com.google.ads.conversiontracking;

import android.content.Context;

public class AdWordsConversionReporter {

    public static void reportWithConversionId(Context context, String conversionId, String label, String value,
                                              boolean isRepeatable) {
    }
}
