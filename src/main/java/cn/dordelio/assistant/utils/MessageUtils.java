package cn.dordelio.assistant.utils;

import cn.dordelio.assistant.ui.entity.MessageObject;
import cn.dordelio.assistant.ui.entity.MsgContent;

import com.alibaba.fastjson.JSON;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageUtils {
    /**
     * 解析Json 获取消息内容
     *
     * @param msg 消息Json
     * @return 消息内容
     */
    public static MsgContent parseMsgContent(String msg){

        // On a JSON error this empty object is returned, not null.
        MsgContent msgContent = new MsgContent();

        try {
            JSONObject object =new JSONObject(msg);
            String msgContentString = object.getString("msgcontent");
            msgContent = JSON.parseObject(msgContentString,MsgContent.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return msgContent;
    }

    /**
     * 获取当前系统时间 精确到秒
     *
     * @return 当前时间 格式 YYYY-MM-DD HH:mm:ss
     */
    public static String getCurrentTime() {
        // The pattern ends with a space, so the result looks like "2024-03-09 14:05:07 ". A new
        // formatter is made on each call because SimpleDateFormat is not thread-safe.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss ");
        Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
        return (sdf.format(curDate));
    }

    /**
     * int转String 不足两位 前面补0
     *
     * @param x int类型数值
     * @return String类型
     */
    private static String paddedString(int x) {
        String ret = String.valueOf(x);
        if (ret.length() == 1) {
            ret = "0" + ret;
        }
        return ret;
    }

    /**
     * 将日期转换成年月日
     *
     * @param year        年份
     * @param monthOfYear 月份
     * @param dayOfMonth  日期
     * @return 这一天的日期
     */
    public static String formatDate(int year, int monthOfYear, int dayOfMonth) {
        StringBuilder sendDate = new StringBuilder();

        // The fixed prefix is "00" then "02", so 2024, 3, 9 gives "000220240309". Year, month and
        // day are used as passed; only single digits get a leading zero.
        sendDate.append(paddedString(0));
        sendDate.append(paddedString(2));
        sendDate.append(paddedString(year));
        sendDate.append(paddedString(monthOfYear));
        sendDate.append(paddedString(dayOfMonth));

        return sendDate.toString();
    }

    /**
     * 解析Json 获取消息名称
     *
     * @param message 发送的消息结构体
     * @param start   截取起始位置
     * @param end     截取结束位置
     * @return 消息名称
     */
    public static String parseHeadType(String message,int start ,int end){
        String msgHead =null;
        try {
            // End is exclusive and must lie within msghead. Only JSONException is caught, so a
            // missing msghead returns null.
            msgHead = new JSONObject(message).getString("msghead").substring(start,end);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger.log("paserHeadMessage===type=="+msgHead);
        return msgHead;
    }

    /**
     * 消息结构体的转换 类JavaBean转换为Json
     *
     * @param head       消息头
     * @param msgContent 消息内容
     * @return Json
     */
    public static String toMessageObjectJson(String head, MsgContent msgContent) {
        return JSON.toJSONString(new MessageObject(head, msgContent));
    }

    /**
     * 长消息 list转化成Json
     *
     * @param head 消息名称
     * @param list 发送的Msg内容
     * @return 返回消息头和消息内容的Json拼接。
     */
    public static String buildMessage(String head, List list) {
        String messageObject = null;
        try {
            JSONObject object = new JSONObject();

            String body = JSON.toJSONString(list);
            object.put("msghead", head);
            // The list goes in as a JSON string, not a nested array. parseMsgContent relies on
            // this: it reads the field with getString and then parses it.
            object.put("msgcontent", body);

            messageObject = object.toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return messageObject;
    }

}
