/*
 * Persists Java-serializable objects in the SP_RUN_CONFIG SharedPreferences file. Objects are
 * written with ObjectOutputStream and the bytes stored as an uppercase hex string; loadObject
 * reverses this with hexToBytes and ObjectInputStream. Both directions catch their exceptions and
 * print the stack trace, so a failure shows up only as a missing write or a null result.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

public class ObjectStore {
    private static String FILENAME = "SP_RUN_CONFIG";

    /**
     * The value must be Serializable; otherwise writeObject throws NotSerializableException, an
     * IOException, and nothing is stored. commit writes synchronously.
     */
    public static void saveObject(Context context, String key, Object value) {
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences(
                    FILENAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(value);
            String str = bytesToHexString(baos.toByteArray());
            editor.putString(key, str);
            editor.commit();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Masking with 0xFF turns a signed byte into 0 to 255 before formatting; byte 10 gives "a",
     * padded and upper-cased to "0A", and byte -1 gives "FF". Null input returns null and an empty
     * array returns an empty string.
     */
    public static String bytesToHexString(byte[] src) {
        if (src == null) {
            return null;
        }
        if (src.length == 0) {
            return "";
        }
        StringBuffer stringBuffer = new StringBuffer(src.length);
        for (int i = 0; i < src.length; i++) {
            String hex = Integer.toHexString(src[i] & 0xFF);
            if (hex.length() < 2) {
                stringBuffer.append(0);
            }
            stringBuffer.append(hex.toUpperCase());
        }
        return stringBuffer.toString();
    }
    private static boolean isEmpty(CharSequence str) {
        if (str == null || str.length() == 0)
            return true;
        else
            return false;
    }
    /**
     * Returns null when the key is absent, its value is empty or not valid hex, or deserialization
     * fails; casting back to the stored type is left to the caller.
     */
    public static Object loadObject(Context context, String key)
    {
        try {
            SharedPreferences shardPreference = context.getSharedPreferences(FILENAME, Context.MODE_PRIVATE);
            if (shardPreference.contains(key)) {
                String data = shardPreference.getString(key, "");
                if (isEmpty(data)) {
                    return null;
                }
                // A null result from bad hex also ends in null here.
                byte[] bytes = hexToBytes(data);
                if (bytes == null) {
                    return null;
                }
                ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
                ObjectInputStream ois = null;
                ois = new ObjectInputStream(bais);
                return ois.readObject();
            }
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Lower-case input is accepted through the upper-casing, and odd length or any non-hex
     * character returns null. Each pair is high * 16 + low; e.g. "7F" gives 7 * 16 + 15 = 127 and
     * "FF" gives 255, stored as byte -1.
     */
    public static byte[] hexToBytes(String data) {
        data = data.toUpperCase().trim();
        if ((data.length() % 2) != 0) {
            return null;
        } else {
            byte[] target = new byte[data.length() / 2];
            for (int i = 0; i < data.length(); i++) {
                int tp = data.charAt(i);
                int low = 0, high = 0;
                if (tp >= '0' && tp <= '9') {
                    high = (tp - '0') * 16;
                } else {
                    if (tp >= 'A' && tp <= 'F') {
                        high = (tp - 'A' + 10) * 16;
                    } else {
                        return null;
                    }
                }
                i++;
                tp = data.charAt(i);
                if (tp >= '0' && tp <= '9') {
                    low = tp - '0';
                } else {
                    if (tp >= 'A' && tp <= 'F') {
                        low = tp - 'A' + 10;
                    } else {
                        return null;
                    }
                }
                // i now points at the second character of the pair, so i / 2 is the pair index;
                // for i = 3 it writes target[1].
                target[i / 2] = (byte) (high + low);
            }
            return target;
        }
    }
}
