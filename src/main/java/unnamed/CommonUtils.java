/*
 * Groups unrelated static helpers that share no state and can be called in any order. Most build
 * strings by appending their arguments left to right, either returning the finished text or
 * returning the builder so callers can keep appending. The rest do small arithmetic, inflate
 * Android layouts, start activities, register Kryo serializers, write ASM byte vectors and replace
 * the default Locale.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.KryoException;
import com.esotericsoftware.kryo.Serializer;

import java.text.DecimalFormat;
import java.util.Locale;

import org.objectweb.asm.ByteVector;
import org.objectweb.asm.ClassWriter;
import org.xmlpull.v1.XmlPullParser;

public class CommonUtils {
    /**
     * Shifts value by pivot, scales it, then adds base: value 5, pivot 2, scale 3 and base 1 give
     * (5-2)*3+1 = 10.
     */
    public static float scaleAndOffset(float value, float pivot, float scale, float base) {
        return ((value - pivot) * scale) + base;
    }

    /**
     * Multiplying before dividing keeps more precision but can overflow int. The division
     * truncates toward zero, and a zero divisor throws ArithmeticException: (10-4)*5/4 = 30/4 = 7.
     */
    public static int scaledDifference(int value, int offset, int scale, int divisor) {
        return ((value - offset) * scale) / divisor;
    }

    /**
     * String.valueOf renders null as "null", so a null obj counts as length 4.
     */
    public static int textLengthPlus(Object obj, int extra) {
        return String.valueOf(obj).length() + extra;
    }

    /**
     * The context comes from parent, but the inflated view is attached to root only when
     * attachToRoot is true.
     */
    public static View inflateLayout(ViewGroup parent, int layoutRes, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutRes, root, attachToRoot);
    }

    /**
     * Registers obj's runtime class. The id is returned unchanged and not given to Kryo.
     */
    public static Integer registerSerializer(Object obj, Kryo kryo, Serializer serializer, int id) {
        kryo.register(obj.getClass(), serializer);
        return id;
    }

    /**
     * capacity is only the initial size, and the builder grows past it when needed.
     */
    public static String concatWithCapacity(int capacity, String prefix, int value) {
        return new StringBuilder(capacity).append(prefix).append(value).toString();
    }

    public static String concatFiveParts(int capacity, String a, int value, String b, int count) {
        return new StringBuilder(capacity).append(a).append(value).append(b).append(count).toString();
    }

    public static String concatThreeParts(int capacity, String a, String b) {
        return new StringBuilder(capacity).append(a).append(b).toString();
    }

    public static String concatFourParts(int capacity, String a, String b, String c) {
        return new StringBuilder(capacity).append(a).append(b).append(c).toString();
    }

    /**
     * Mutates the caller's builder and returns all of its content. A null message is appended as
     * "null".
     */
    public static String appendExceptionMessage(Exception exc, StringBuilder sb) {
        sb.append(exc.getMessage());
        return sb.toString();
    }

    /**
     * Throws NumberFormatException on unparsable text: "2.5" and 4 give "10.0".
     */
    public static String multiplyParsed(String s, double value) {
        return String.valueOf(Double.parseDouble(s) * value);
    }

    /**
     * The pattern is applied with the default locale's symbols and HALF_EVEN rounding: "0.00",
     * 3.14159 and "%" give "3.14%".
     */
    public static String formatDecimalWithSuffix(String pattern, double value, String suffix) {
        return new DecimalFormat(pattern).format(value).concat(suffix);
    }

    public static String concatInt(String prefix, int value) {
        return prefix + value;
    }

    public static String concatObject(String str, Object obj) {
        return str + obj;
    }

    public static String concatObjectWithSuffix(String prefix, Object obj, String suffix) {
        return prefix + obj + suffix;
    }

    public static String concatStrings(String a, String b) {
        return a + b;
    }

    public static String concatThree(String a, String b, String c) {
        return a + b + c;
    }

    /**
     * Appends i, str, the enum's declared name and c in that order. The returned text includes
     * anything already in sb.
     */
    public static String appendEnumDescription(StringBuilder sb, int i, String str, Enum enumValue, char c) {
        sb.append(i);
        sb.append(str);
        sb.append(enumValue.name());
        sb.append(c);
        return sb.toString();
    }

    public static String appendObjectAndText(StringBuilder sb, Object obj, String str) {
        sb.append(obj);
        sb.append(str);
        return sb.toString();
    }

    public static String appendTwoStrings(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }

    public static String appendParserPosition(XmlPullParser xmlPullParser, StringBuilder sb, String str) {
        sb.append(xmlPullParser.getPositionDescription());
        sb.append(str);
        return sb.toString();
    }

    /**
     * Returns the builder unfinished so callers can append more.
     */
    public static StringBuilder newBuilderFourParts(int capacity, String a, String b, String c, String d) {
        return new StringBuilder(capacity).append(a).append(b).append(c).append(d);
    }

    public static StringBuilder newBuilderObjectText(Object obj, String str) {
        return new StringBuilder().append(obj).append(str);
    }

    public static StringBuilder newBuilderFromText(String str) {
        return new StringBuilder().append(str);
    }

    public static StringBuilder newBuilderTextIntText(String prefix, int value, String suffix) {
        return new StringBuilder().append(prefix).append(value).append(suffix);
    }

    /**
     * Starts an explicit intent that targets clazz directly.
     */
    public static void startActivityOfClass(Activity activity, Class clazz) {
        activity.startActivity(new Intent(activity, clazz));
    }

    /**
     * Produces the Object.toString form name@hexhash. identityHashCode ignores any overridden
     * hashCode, and the text is left in sb.
     */
    public static void appendClassAndIdentity(Class clazz, StringBuilder sb, char c, Object obj, String str) {
        sb.append(clazz.getName());
        sb.append(c);
        sb.append(Integer.toHexString(System.identityHashCode(obj)));
        sb.append(str);
    }

    /**
     * The trace added is the builder's whole content, including any earlier text.
     */
    public static void appendClassAndTrace(Class clazz, StringBuilder sb, String str, KryoException ex) {
        sb.append(clazz.getName());
        sb.append(str);
        ex.addTrace(sb.toString());
    }

    /**
     * Writes the constant-pool index of str as a 2-byte short, then i as a 4-byte int. newUTF8
     * adds the entry or reuses an existing one.
     */
    public static void putUtf8Entry(ClassWriter classWriter, String str, ByteVector byteVector, int i) {
        byteVector.putShort(classWriter.newUTF8(str));
        byteVector.putInt(i);
    }

    /**
     * Truncating integer division is applied before the offset: 7, 3, 2 and 1 give 21/2+1 = 11.
     */
    public static int scaledProductPlus(int a, int b, int c, int offset) {
        return ((a * b) / c) + offset;
    }

    /**
     * Division is in double, so a zero divisor gives "Infinity" or "NaN" instead of throwing.
     */
    public static String divideParsed(String s, double divisor) {
        return String.valueOf(Double.parseDouble(s) / divisor);
    }

    public static StringBuilder newBuilderObjectSuffix(String prefix, Object mid, String suffix) {
        return new StringBuilder().append(prefix).append(mid).append(suffix);
    }

    public static StringBuilder newBuilderTwoStrings(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }

    public static StringBuilder newBuilderThreeStrings(String a, String b, String c) {
        return new StringBuilder().append(a).append(b).append(c);
    }

    /**
     * The tag is used as a language code. Changing the JVM-wide default alters later
     * default-locale formatting, such as formatDecimalWithSuffix.
     */
    public static Locale setDefaultLocale(String tag) {
        Locale loc = new Locale(tag);
        Locale.setDefault(loc);
        return loc;
    }

    public static void buildAndDiscard(int capacity, String a, String b) {
        new StringBuilder(capacity).append(a).append(b).toString();
    }

    // The concatenated result is discarded.
    public static void discardConcatInt(String s, int i) {
        String result = s + i;
    }

    public static void discardConcatObject(String s, Object obj) {
        String result = s + obj;
    }

    public static void discardConcatStrings(String a, String b) {
        String result = a + b;
    }
}
