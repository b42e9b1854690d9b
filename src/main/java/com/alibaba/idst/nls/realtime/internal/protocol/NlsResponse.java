/*
 * Holds one message received from the recognition service. loadFromJson fills the fields from a
 * parsed JSONObject and copies only the keys that are present, so absent ones keep their defaults.
 * A "result" object becomes a Result with sentence status, timing, id and text, and a "quality"
 * object becomes a Quality with volume, truncation count and detection status. Shortcut getters
 * read through result and fall back to 0 or null when no result was loaded. The top-level
 * status_code and the sentence status code are stored separately.
 */
package com.alibaba.idst.nls.realtime.internal.protocol;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class NlsResponse implements Serializable {
    /**
     * FALSE/FAIL and TRUE/SUCCESS share the strings "0" and "1", so finish is compared as a
     * string, not a boolean.
     */
    public static final String FALSE = "0";
    public static final String TRUE = "1";
    public static final String SUCCESS = "1";
    public static final String FAIL = "0";

    private String version;//服务版本
    private String request_id;
    private int status_code;
    /**
     * A message without a finish key reads as not finished.
     */
    private String finish = FALSE;
    /**
     * Stays null unless a loaded message carried a result object; the same holds for quality.
     */
    public Result result = null;//语音识别结果
    public Quality quality = null;//音频质量结果

    public String getFinish() {
        return finish;
    }

    public void setFinish(String sign) {
        finish = sign;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @JSONField(name = "request_id")
    public String getRequestId() {
        return request_id;
    }

    public String getVersion() {
        return version;
    }

    public void setRequestId(String request_id) {
        this.request_id = request_id;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    /**
     * Also named status_code but not serialized, so only getStatusCode writes that key and the two
     * getters do not collide in output.
     */
    @JSONField(name = "status_code",serialize = false)
    public int getSentenceStatusCode() {
        // Returns 0 when no result was loaded, which looks the same as a real sentence status of
        // 0.
        if (result != null)
            return result.getStatus_code();
        else
            return 0;
    }

    @JSONField(serialize = false)
    public String getText() {
        if (result != null)
            return result.getText();
        else
            return null;
    }

    @JSONField(serialize = false)
    public int getBeginTime() {
        if (result != null)
            return result.getBegin_time();
        else
            return 0;
    }

    @JSONField(serialize = false)
    public int getEndTime() {
        if (result != null)
            return result.getEnd_time();
        else
            return 0;
    }

    @JSONField(serialize = false)
    public int getSentenceId() {
        if (result != null)
            return result.getSentence_id();
        else
            return 0;
    }

    /**
     * Excluded from serialization; callers get null when no result object was loaded.
     */
    @JSONField(serialize = false)
    public Result getResult() {
        return result;
    }

    public Quality getQuality() {
        return quality;
    }

    public void setQuality(Quality quality) {
        this.quality = quality;
    }

    /**
     * version is overwritten on every call, while the other keys are copied only when present, so
     * reusing one instance keeps earlier values. For example, {"version":"2.0","finish":"1"} on a
     * new object gives finish "1", status_code 0 and result null.
     */
    public void loadFromJson(JSONObject jsonResult) throws JSONException  {
        version = jsonResult.getString("version");
        if(jsonResult.containsKey("request_id")) {
            request_id = jsonResult.getString("request_id");
        }
        if(jsonResult.containsKey("status_code")) {
            setStatusCode(jsonResult.getInteger("status_code"));
        }
        if(jsonResult.containsKey("finish")) {
            finish = jsonResult.getString("finish");
        }
        if(jsonResult.containsKey("result")) {
            // A fresh Result replaces any earlier one, and any of its keys missing from the
            // message stay 0 or null.
            result = new Result();
            JSONObject jsonObject = jsonResult.getJSONObject("result");
            if(jsonObject.containsKey("status_code")) {
                result.setStatusCode(jsonObject.getInteger("status_code"));
            }
            if(jsonObject.containsKey("begin_time")) {
                result.setBeginTime(jsonObject.getInteger("begin_time"));
            }
            if(jsonObject.containsKey("end_time")) {
                result.setEndTime(jsonObject.getInteger("end_time"));
            }
            if(jsonObject.containsKey("sentence_id")) {
                result.setSentenceId(jsonObject.getInteger("sentence_id"));
            }
            if(jsonObject.containsKey("text")) {
                result.setText(jsonObject.getString("text"));
            }
        }
        if(jsonResult.containsKey("quality")) {
            // As with result, Quality is replaced only when the key is present; otherwise the
            // earlier quality is kept.
            quality = new Quality();
            JSONObject jsonObject = jsonResult.getJSONObject("quality");
            if(jsonObject.containsKey("volume")) {
                quality.setVolume(jsonObject.getInteger("volume"));
            }
            if(jsonObject.containsKey("truncated_num")) {
                quality.setTruncatedNum(jsonObject.getInteger("truncated_num"));
            }
            if(jsonObject.containsKey("detected_status")) {
                quality.setDetectedStatus(jsonObject.getString("detected_status"));
            }
        }
    }

    /**
     * A non-static inner class, so each instance belongs to an enclosing response, as loadFromJson
     * creates it.
     */
    public class Result {
        private int status_code;
        private int begin_time;//句子开始的时间
        private int end_time;//句子结束的时间
        private int sentence_id;//sentence id
        private String text;//识别的文本信息

        public int getStatus_code() {
            return status_code;
        }

        public int getBegin_time() {
            return begin_time;
        }

        public int getEnd_time() {
            return end_time;
        }

        public int getSentence_id() {
            return sentence_id;
        }

        public String getText() {
            return text;
        }

        public void setStatusCode(int status_code) {
            this.status_code = status_code;
        }

        public void setBeginTime(int begin_time) {
            this.begin_time = begin_time;
        }

        public void setEndTime(int end_time) {
            this.end_time = end_time;
        }

        public void setSentenceId(int sentence_id) {
            this.sentence_id = sentence_id;
        }

        public void setText(String text) {
            this.text = text;
        }

    }

    /**
     * Per-frame audio quality data, filled only from the "quality" object in loadFromJson.
     */
    public class Quality {
        private int volume;//当前帧的音量
        private int truncated_num;//截断次数
        private String detected_status;//当前帧检测出的boseos状态

        public int getVolume() {
            return volume;
        }

        public void setVolume(int volume) {
            this.volume = volume;
        }

        /**
         * Returns the value parsed from the truncated_num key, even though the getter and setter
         * names differ.
         */
        public int getTruncatedNumber() {
            return truncated_num;
        }

        public void setTruncatedNum(int truncated_num) {
            this.truncated_num = truncated_num;
        }

        public String getDetectedStatus() {
            return detected_status;
        }

        public void setDetectedStatus(String detected_status) {
            this.detected_status = detected_status;
        }

    }

    /**
     * The response-level code taken from the top-level status_code key, separate from the sentence
     * code in Result.
     */
    @JSONField(name = "status_code")
    public int getStatusCode() {
        return status_code;
    }

    public void setStatusCode(int status_code) {
        this.status_code = status_code;
    }
}
