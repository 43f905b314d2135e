// Stand-in for com.andrognito.patternlockview:patternlockview (not served by the registry).
package com.andrognito.patternlockview.utils;

import com.andrognito.patternlockview.PatternLockView;

import java.util.List;

public class PatternLockUtils {

    /**
     * The dots in drawing order as a JSON list of their ids (row * 3 + column), e.g. "[0,1,2,5]".
     */
    public static String patternToString(PatternLockView view, List<PatternLockView.Dot> pattern) {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < pattern.size(); i++) {
            if (i > 0) sb.append(',');
            sb.append(pattern.get(i).getId());
        }
        return sb.append(']').toString();
    }
}
