/*
 * Holds the account page settings as a mutable bean: plain fields with matching getters and
 * setters, plus two nested static beans for the wallet and the payment options, the second of
 * which nests one more wallet entry. The accessor names copy the underscored field names exactly,
 * so renaming a field means renaming its getter and setter too. No accessor checks, copies or
 * defaults anything. A field that is never set keeps its Java default: null for strings and nested
 * beans, 0 for ints, 0.0 for the double and false for the boolean.
 */
package net.elrotia.shop.bean.account;

public class AccountConfigBean {

    private String invite_friends_tips;
    /**
     * Stored as a plain int with no range check, so zero means either no reward or that the value
     * was never set.
     */
    private int invite_friends_rewards;
    private int browse_goods_count;
    private int voucher_available_count;
    private String background_image;
    /**
     * Null until setWallet is called, so a chained read such as getWallet().getBalance() must
     * check for null first.
     */
    private WalletBean wallet;
    /**
     * Null until set, the same as wallet; the nested flags and descriptions inside it can only be
     * read once this is non-null.
     */
    private PaymentMethodBean payment_method;

    public String getInvite_friends_tips() {
        return invite_friends_tips;
    }

    public void setInvite_friends_tips(String invite_friends_tips) {
        this.invite_friends_tips = invite_friends_tips;
    }

    public int getInvite_friends_rewards() {
        return invite_friends_rewards;
    }

    public void setInvite_friends_rewards(int invite_friends_rewards) {
        this.invite_friends_rewards = invite_friends_rewards;
    }

    public int getBrowse_goods_count() {
        return browse_goods_count;
    }

    public void setBrowse_goods_count(int browse_goods_count) {
        this.browse_goods_count = browse_goods_count;
    }

    public int getVoucher_available_count() {
        return voucher_available_count;
    }

    public void setVoucher_available_count(int voucher_available_count) {
        this.voucher_available_count = voucher_available_count;
    }

    public String getBackground_image() {
        return background_image;
    }

    public void setBackground_image(String background_image) {
        this.background_image = background_image;
    }

    public WalletBean getWallet() {
        return wallet;
    }

    public void setWallet(WalletBean wallet) {
        this.wallet = wallet;
    }

    public PaymentMethodBean getPayment_method() {
        return payment_method;
    }

    public void setPayment_method(PaymentMethodBean payment_method) {
        this.payment_method = payment_method;
    }

    /**
     * Carries the balance twice, as text and as a double; they are separate fields and neither
     * setter updates the other, so a caller that changes one must set both.
     */
    public static class WalletBean {

        /**
         * Starts false, so a bean filled without this field reads as not initialized.
         */
        private boolean initialized;
        private String balance;
        private double balance_float;

        public boolean isInitialized() {
            return initialized;
        }

        public void setInitialized(boolean initialized) {
            this.initialized = initialized;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public double getBalance_float() {
            return balance_float;
        }

        public void setBalance_float(double balance_float) {
            this.balance_float = balance_float;
        }
    }

    /**
     * The per-method flags are ints rather than booleans, so any integer is stored as given; the
     * meaning of each value is not defined in this class.
     */
    public static class PaymentMethodBean {

        private int mpesa_isuse;
        /**
         * The accessors mirror this spelling exactly (getPush_issue), unlike the _isuse spelling
         * of its siblings, so this name must stay as it is wherever it is bound by name.
         */
        private int push_issue;
        private int mobile_isuse;
        /**
         * Typed as WalletBeanX, not the outer WalletBean, so this entry has its own shape of an
         * int plus a description and no balance.
         */
        private WalletBeanX wallet;
        private String garsatix_push_description;
        private String garsatix_mobile_description;
        private String garsatix_online_description;

        public int getMpesa_isuse() {
            return mpesa_isuse;
        }

        public void setMpesa_isuse(int mpesa_isuse) {
            this.mpesa_isuse = mpesa_isuse;
        }

        public int getPush_issue() {
            return push_issue;
        }

        public void setPush_issue(int push_issue) {
            this.push_issue = push_issue;
        }

        public int getMobile_isuse() {
            return mobile_isuse;
        }

        public void setMobile_isuse(int mobile_isuse) {
            this.mobile_isuse = mobile_isuse;
        }

        public WalletBeanX getWallet() {
            return wallet;
        }

        public void setWallet(WalletBeanX wallet) {
            this.wallet = wallet;
        }

        public String getGarsatix_push_description() {
            return garsatix_push_description;
        }

        public void setGarsatix_push_description(String garsatix_push_description) {
            this.garsatix_push_description = garsatix_push_description;
        }

        public String getGarsatix_mobile_description() {
            return garsatix_mobile_description;
        }

        public void setGarsatix_mobile_description(String garsatix_mobile_description) {
            this.garsatix_mobile_description = garsatix_mobile_description;
        }

        public String getGarsatix_online_description() {
            return garsatix_online_description;
        }

        public void setGarsatix_online_description(String garsatix_online_description) {
            this.garsatix_online_description = garsatix_online_description;
        }

        /**
         * A two-field bean holding an int and a description string, with no validation.
         */
        public static class WalletBeanX {

            private int issue;
            private String desc;

            public int getIssue() {
                return issue;
            }

            public void setIssue(int issue) {
                this.issue = issue;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }
        }
    }
}
