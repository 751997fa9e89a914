/*
 * Holds global feature switches read from a settings response: a minimum sales count and an on/off
 * flag for goods Q&A, a flag for online chat, and the ElrotiaChoiceBean prompt content. Gson fills
 * the fields by reflection and matches JSON keys to the field names. The exception is
 * socketIoChatOpen, which reads the "socket_io_chat_open" key. The boolean switches start false,
 * so a missing key reads as off.
 */
package net.elrotia.shop.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GlobalSettingBean {
    // 询问回答商品的最低成交量
    private int m_question_answer_goods_sale_min_count;
    // 商品问答功能开关
    private boolean m_question_answer_is_open = false;
    // 是否开启在线客服
    @SerializedName("socket_io_chat_open")
    private boolean socketIoChatOpen = false;
    // 商品问答提示文案
    private ElrotiaChoiceBean elrotia_choice;

    public ElrotiaChoiceBean getElrotia_choice() {
        return elrotia_choice;
    }

    public void setElrotia_choice(ElrotiaChoiceBean elrotia_choice) {
        this.elrotia_choice = elrotia_choice;
    }

    /**
     * Nested object for the elrotia_choice key. It holds an img string, a question and a list of
     * explain strings, and each stays null when its key is missing.
     */
    public static class ElrotiaChoiceBean {
        private String img;
        private String question;
        private List<String> explain;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public List<String> getExplain() {
            return explain;
        }

        public void setExplain(List<String> explain) {
            this.explain = explain;
        }
    }

    public boolean isM_question_answer_is_open() {
        return m_question_answer_is_open;
    }

    public void setM_question_answer_is_open(boolean m_question_answer_is_open) {
        this.m_question_answer_is_open = m_question_answer_is_open;
    }

    public int getM_question_answer_goods_sale_min_count() {
        return m_question_answer_goods_sale_min_count;
    }

    public void setM_question_answer_goods_sale_min_count(int m_question_answer_goods_sale_min_count) {
        this.m_question_answer_goods_sale_min_count = m_question_answer_goods_sale_min_count;
    }

    public boolean isSocketIoChatOpen() {
        return socketIoChatOpen;
    }

    public void setSocketIoChatOpen(boolean socketIoChatOpen) {
        this.socketIoChatOpen = socketIoChatOpen;
    }
}
