/*
 * Builds ordered lists of Android raw audio resource ids that, played in sequence, speak numbers,
 * clock times and workout summaries in Chinese numeral order (digit, ten, digit). Every spoken
 * number ends in digitId, either directly, through numberToAudioIds for integers of one to four
 * digits, or through twoDigitIds for a value followed by a unit clip. The summary builders stitch
 * fixed phrase clips around these pieces: a prefix, the distance, kilometers, time spent, calories
 * and a closing clip of encouragement or praise.
 */
package unnamed;

import com.taltevan.runcore.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 将数字、时间等转换为语音资源id列表
 */
public class NumberSpeechBuilder {
    /**
     * map a number into a list of voice ids
     * @param number number string
     * @return list of voice ids
     */
    public static List<Integer> numberIds(String number){
        // Copies the result into a new list; the ids are the same as numberToAudioIds returns.
        List<Integer> list = new ArrayList<>();
        list.addAll(numberToAudioIds(number));
        return list;
    }
    
    /**
     * utility to format number into digits
     * @param number number string of one to four digits
     * @return list of digits' voice ids
     */
    public static List<Integer> numberToAudioIds(String number) {
        List<Integer> list = new ArrayList<>();
        // parseInt throws NumberFormatException for non-numeric text. The digits below come from
        // the value, but the branch is chosen by the string's length.
        int numberInt = Integer.parseInt(number);

        // wan holds the thousands digit, qian the hundreds, bai the tens and shi the units; for
        // example 1205 gives 1, 2, 0, 5.
        int wan = numberInt % 10000 / 1000;
        int qian = numberInt % 1000 / 100;
        int bai = numberInt % 100 / 10;
        int shi = numberInt % 10;

        switch (number.length()) {
            case 1:
                list.add(digitId(numberInt));
                break;
            case 2:
                // A tens digit of 1 is spoken as just ten, so "15" yields ten, five, while "20"
                // yields two, ten and no units clip.
                if (bai == 1) {
                    list.add(digitId(10));
                } else {
                    list.add(digitId(bai));
                    list.add(digitId(10));
                }
                if (shi > 0) {
                    list.add(digitId(shi));
                }
                break;
            case 3:
                list.add(digitId(qian));
                list.add(R.raw.venu_hundred);
                if (bai > 0) {
                    list.add(digitId(bai));
                    list.add(R.raw.venu_ten);
                } else if (shi > 0) {
                    list.add(R.raw.girl_zero);
                }

                if (shi > 0) {
                    list.add(digitId(shi));
                }
                break;
            case 4:
                list.add(digitId(wan));
                list.add(R.raw.venu_thousand);
                if (qian > 0) {
                    list.add(digitId(qian));
                    list.add(R.raw.venu_hundred);
                } else if (bai > 0) {
                    list.add(R.raw.girl_zero);
                }

                if (bai > 0) {
                    list.add(digitId(bai));
                    list.add(R.raw.venu_ten);
                } else if (shi > 0) {
                    list.add(R.raw.girl_zero);
                }

                if (shi > 0) {
                    list.add(digitId(shi));
                }
                break;
            // Strings of five or more characters fall through and produce an empty list.
            case 5:
                break;
            default:
                break;
        }
        return list;
    }

    /**
     * report passing gate
     * @param pass passed gate counts
     * @param left left gate counts
     * @return list of voice resource ids
     */
    public static List<Integer> passResultIds(int pass, int left) {
        List<Integer> list = new ArrayList<>();
        // With nothing left only the end clip plays; otherwise both counts go through digitId, so
        // they are spoken as single words from zero to ten.
        if (left == 0) {
            list.add(R.raw.hyrun_endpass);
        } else {
            list.add(R.raw.hyrun_haspass);
            list.add(digitId(pass));
            list.add(R.raw.hyrun_pass_num);
            list.add(R.raw.hyrun_next);
            list.add(digitId(left));
            list.add(R.raw.hyrun_pass_num);
            list.add(R.raw.hyrun_gone);
        }
        return list;
    }


    /**
     * report current performance
     * @param totalDistance 累计运动路程
     * @param totalDuration 累计运动时长
     * @param totalCalorie 累计运动卡路里消耗
     * @return list of voice resource ids
     */
    public static List<Integer> completedStepsIds(int totalDistance, String totalDuration, String totalCalorie, int onMap) {
        List<Integer> list = new ArrayList<>();
        list.add(alreadyPrefixId(onMap));
        // Distance goes through numberToAudioIds, so values of one to four digits are spoken.
        list.addAll(numberToAudioIds(totalDistance + ""));
        list.add(R.raw.girl_kilometer);//公里
        list.add(R.raw.girl_spend_time);//已经花费
        // totalDuration must be colon-separated for timeIds; any other shape adds no time clips.
        list.addAll(timeIds(totalDuration));
        list.add(R.raw.has_consumed);//已消耗
        list.addAll(numberIds(totalCalorie));
        list.add(R.raw.girl_calories);//卡路里
        list.add(R.raw.girl_come_on);
        return list;
    }
    
    public static List<Integer> completedStepsWithPaceIds(int km, String duration, String pace, String totalCalorie, int onMap) {
        List<Integer> list = new ArrayList<>();
        List<Integer> kmi = numberToAudioIds(km+"");

        list.add(alreadyPrefixId(onMap));

        for (Integer integer : kmi) {
            list.add(integer);
        }
        list.add(R.raw.girl_kilometer);
        list.add(R.raw.girl_spend_time);
        list.addAll(timeIds(duration));
        list.add(R.raw.has_consumed);
        list.addAll(numberIds(totalCalorie));
        list.add(R.raw.girl_calories);
        // Four kilometers or more switch the closing clip to praise instead of encouragement.
        if (km>=4){
            list.add(R.raw.very_good);
        }else{
            list.add(R.raw.girl_come_on);
        }
        return list;
    }

    
    
    public static List<Integer> durationSummaryIds(int durationMinutes, double distance,  String cal, int onMap) {
        List<Integer> list = new ArrayList<>();
        // Minutes are split into hours and remainder, so 135 becomes 2 hours 15 minutes; a zero
        // part is skipped, and 0 minutes speaks no time at all.
        int hour = durationMinutes / 60;
        int min = durationMinutes % 60;
        list.add(alreadyPrefixId(onMap));
        list.addAll(decimalIds(distance));
        list.add(R.raw.girl_kilometer);
        list.add(R.raw.girl_spend_time);
        if (hour > 0) {
            list.addAll(numberToAudioIds(hour+""));
            list.add(R.raw.hour);//小时
        }
        if (min > 0) {
            list.addAll(numberToAudioIds(min+""));
            list.add(R.raw.girl_minute);//分钟
        }
        list.add(R.raw.has_consumed);//已消耗
        list.addAll(numberIds(cal));
        list.add(R.raw.girl_calories);//卡路里
        // Compared against the unrounded distance, so 3.99 still gets the encouragement clip.
        if (distance>=4){
            list.add(R.raw.very_good);
        }else{
            list.add(R.raw.girl_come_on);
        }
        return list;
    }    
    
    private static int alreadyPrefixId(int onMap){
        return R.raw.girl_you_have_already;//您已经
    }
            
    
    public static List<Integer> decimalIds(double value){
        double newVal = value;
        List<Integer> list = new ArrayList<>();
        // The integer part is spoken through numberToAudioIds, so only up to four digits are
        // voiced.
        int intVal =  (int) value;
        list.addAll(numberToAudioIds(intVal+""));
        newVal = newVal - intVal;
        newVal = newVal * 100;
        // The cast truncates, keeping two decimal places without rounding: 3.25 gives 25, spoken
        // point, two, five; 3.5 gives 50, spoken point, five.
        int floatVal = (int) newVal; //0~99
        
        if(floatVal>0){
            int ten =  floatVal%100/10;
            int single =  floatVal%10;
            list.add(R.raw.point);
            list.add(digitId(ten));
            // A zero hundredths digit is dropped, but a zero tenths digit is kept, so floatVal 5
            // speaks point, zero, five.
            if(single>0){
                list.add(digitId(single));
            }
        }
        
        return list;
    }

    /**
     * 转换为带单位的语音id
     * @param time in format HH:mm or HH:mm:ss
     * @return list of voice resource ids
     */
    public static List<Integer> timeIds(String time) {
        String[] items = time.split(":");
        List<Integer> list = new ArrayList<>();
        // Two fields are voiced with minute and second units, three with hour, minute and second;
        // "01:20:05" gives one, hour, two, ten, minute, five, second. Any other field count
        // returns an empty list.
        if (items.length == 2) {
            int hour = Integer.parseInt(items[0]);
            int minutes = Integer.parseInt(items[1]);

            list.addAll(twoDigitIds(hour, 2));
            list.addAll(twoDigitIds(minutes, 3));

        } else if (items.length == 3) {
            int hour = Integer.parseInt(items[0]);
            int minutes = Integer.parseInt(items[1]);
            int seconds = Integer.parseInt(items[2]);

            list.addAll(twoDigitIds(hour, 1));
            list.addAll(twoDigitIds(minutes, 2));
            list.addAll(twoDigitIds(seconds, 3));
        }

        return list;
    }

    /**
     * Maps 1, 2 and 3 to the hour, minute and second clips; any other value returns 0.
     */
    public static int unitId(int units) {
        switch (units) {
            case 1:
                return R.raw.hour;
            case 2:
                return R.raw.girl_minute;
            case 3:
                return R.raw.girl_second;
            default:
                return 0;
        }
    }

    public static List<Integer> twoDigitIds(int number, int units) {
        List<Integer> list = new ArrayList<>();
        int shi = number / 10;
        int ge = number % 10;
        // Example: 25 with unit 2 gives two, ten, five, minute, and 10 gives ten plus the unit. A
        // value of 0 returns an empty list with no unit clip.
        if (shi > 0) {
            if (shi == 1) {
                //十
                list.add(digitId(10));
            } else {
                //几十
                list.add(digitId(shi));
                list.add(digitId(10));
            }
            if (ge > 0) {
                list.add(digitId(ge));
            }
            list.add(unitId(units));

        } else if (ge > 0) {
            //个位
            list.add(digitId(ge));
            list.add(unitId(units));
        }

        return list;
    }

    /**
     * Any value outside 0 to 10 falls to the default and returns the zero clip.
     */
    public static int digitId(int digit) {
        switch (digit) {
            case 0:
                return R.raw.girl_zero;
            case 1:
                return R.raw.girl_one;
            case 2:
                return R.raw.girl_two;
            case 3:
                return R.raw.girl_three;
            case 4:
                return R.raw.girl_four;
            case 5:
                return R.raw.girl_five;
            case 6:
                return R.raw.girl_six;
            case 7:
                return R.raw.girl_seven;
            case 8:
                return R.raw.girl_eight;
            case 9:
                return R.raw.girl_nine;
            case 10:
                return R.raw.girl_ten;
            default:
                return R.raw.girl_zero;
        }
    }


}
