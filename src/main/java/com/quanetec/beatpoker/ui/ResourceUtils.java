/*
 * Resource helpers. One maps a player image id to a drawable resource id and falls back to a
 * random avatar when the id is unknown. Another builds random avatar keys. The third reads a raw
 * text resource into a string.
 */
package com.quanetec.beatpoker.ui;

import android.content.Context;
import android.util.Log;

import com.quanetec.beatpoker.common.util.Logger;
import com.quanetec.beatpoker.common.util.RandomUtils;
import com.quanetec.beatpoker.player.RobotProfiles;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ResourceUtils {
    private static final String TAG = "[BP]ResUtils";

    /**
     * Looks the id up in RobotProfiles.avatarResources. A missing or non-positive entry leads to a
     * recursive call with a random key, which repeats until the lookup finds a positive id.
     */
    public static int getPlayerImageResId(String imgId) {
        Integer resId = RobotProfiles.avatarResources.get(imgId);
        if (resId == null || resId <= 0) {
            resId = getPlayerImageResId(randomPlayerImageKey());
        }
        Logger.debug(TAG, "getPlayerImgResId imgId:" + imgId + " resId:" + resId);
        return resId;
    }

    public static String randomPlayerImageKey() {
        // The index is drawn with the map's size as its bound and appended to the prefix; index 3
        // gives "bp_npi_3".
        int index = RandomUtils.nextInt(RobotProfiles.avatarResources.size());
        return GameConstants.PLAYER_IMAGE_PREFIX + index;
    }

    public static String readRawText(Context context, int rawTextId) {
        InputStream inputStream = context.getResources().openRawResource(rawTextId);

        InputStreamReader inputReader = new InputStreamReader(inputStream);
        BufferedReader bufferedReader = new BufferedReader(inputReader);
        String line;
        // Each line is added with a trailing "\n", so the result always ends with a newline, and
        // CR LF line endings come back as plain LF.
        StringBuffer result = new StringBuffer("");
        try {
            while ((line = bufferedReader.readLine()) != null) {
                result.append(line);
                result.append("\n");
            }
        } catch (Exception e) {
            // On a read error the text read so far is still returned.
            Log.e(TAG, "readTextByLines e:" + e.toString());
        }
        // The reader, the wrapper and the stream are closed separately, and each failure is only
        // logged, so one close failure does not prevent the next.
        try {
            bufferedReader.close();
        } catch (Exception e) {
            Log.e(TAG, "readTextByLines bufferedReader close e:" + e.toString());
        }
        try {
            inputReader.close();
        } catch (Exception e) {
            Log.e(TAG, "readTextByLines reader close e:" + e.toString());
        }
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (Exception e) {
                Log.e(TAG, "readTextByLines inputStream close e:" + e.toString());
            }
        }
        return result.toString();
    }
}
