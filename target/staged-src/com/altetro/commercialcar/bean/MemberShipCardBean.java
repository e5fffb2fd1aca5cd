package com.altetro.commercialcar.bean;

import java.util.List;

/**
 * Response envelope for a member card list. The fields are filled by reflection-based JSON
 * mapping, so their names must match the response keys and must not be renamed.
 */
public class MemberShipCardBean {

    /**
     * Status code of the response. It defaults to 0 when the key is absent.
     */
    private int ret;
    /**
     * Typed as Object so the mapping accepts any JSON value here, whether null, text or an object.
     */
    private Object message;
    /**
     * Stays null when the key is absent or null, so callers must check it before iterating.
     */
    private List<DataBean> data;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public Object getMessage() {
        return message;
    }

    public void setMessage(Object message) {
        this.message = message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One department together with the member cards held under it.
     */
    public static class DataBean {

        private String departId;
        private String departName;
        /**
         * May be null or empty. A department with no cards still appears in the list.
         */
        private List<MemberInfoBean> memberCardInfo;

        public String getDepartId() {
            return departId;
        }

        public void setDepartId(String departId) {
            this.departId = departId;
        }

        public String getDepartName() {
            return departName;
        }

        public void setDepartName(String departName) {
            this.departName = departName;
        }

        public List<MemberInfoBean> getMemberCardInfo() {
            return memberCardInfo;
        }

        public void setMemberCardInfo(List<MemberInfoBean> memberCardInfo) {
            this.memberCardInfo = memberCardInfo;
        }

        /**
         * A single member card record. Fields typed as Object accept whatever JSON value arrives,
         * including null, and carry no fixed type.
         */
        public static class MemberInfoBean {

            private String memberId;
            private String cardNumber;
            private String memberName;
            private String telNumber;
            private String memberSystemId;
            private String memberSystemName;
            private String memberGradeId;
            private String memberGrade;
            private Object growthSystemId;
            /**
             * Primitive ints such as this one read as 0 when the key is missing, so a missing
             * value cannot be told apart from a real zero.
             */
            private int growthValue;
            private Object integralSystemId;
            private Object integralValue;
            /**
             * State stored as a raw int code. The mapping of codes to meanings is not defined
             * here.
             */
            private int state;
            private Object birthday;
            private String openCardAt;
            /**
             * Kept as the raw string from the response and not parsed into a date.
             */
            private String memberGradeBegin;
            private Object memberGradeEnd;
            private Object gender;
            private Object strategyId;
            private String createdAt;
            private String createdById;
            private Object updatedAt;
            private Object updatedById;
            private Object deletedAt;
            private Object deletedById;
            /**
             * Defaults to false when absent, so a missing flag reads as not deleted.
             */
            private boolean deleted;
            private int custState;
            private int daysBeforeArrival;
            private String businessId;
            /**
             * The department on the card itself, separate from the DataBean departId that groups
             * it.
             */
            private String departId;
            private String parentDepartId;
            private int channelType;
            private String photoFile;
            private int memberType;
            private String gradePicture;
            /**
             * Raw integer from the response. Nothing in this class sorts by it.
             */
            private int gradeOrder;
            private Object logoPicture;

            public int getMemberType() {
                return memberType;
            }

            public void setMemberType(int memberType) {
                this.memberType = memberType;
            }

            public String getGradePicture() {
                return gradePicture;
            }

            public void setGradePicture(String gradePicture) {
                this.gradePicture = gradePicture;
            }

            public int getGradeOrder() {
                return gradeOrder;
            }

            public void setGradeOrder(int gradeOrder) {
                this.gradeOrder = gradeOrder;
            }

            public Object getLogoPicture() {
                return logoPicture;
            }

            public void setLogoPicture(Object logoPicture) {
                this.logoPicture = logoPicture;
            }

            public String getMemberId() {
                return memberId;
            }

            public void setMemberId(String memberId) {
                this.memberId = memberId;
            }

            public String getCardNumber() {
                return cardNumber;
            }

            public void setCardNumber(String cardNumber) {
                this.cardNumber = cardNumber;
            }

            public String getMemberName() {
                return memberName;
            }

            public void setMemberName(String memberName) {
                this.memberName = memberName;
            }

            public String getTelNumber() {
                return telNumber;
            }

            public void setTelNumber(String telNumber) {
                this.telNumber = telNumber;
            }

            public String getMemberSystemId() {
                return memberSystemId;
            }

            public void setMemberSystemId(String memberSystemId) {
                this.memberSystemId = memberSystemId;
            }

            public String getMemberSystemName() {
                return memberSystemName;
            }

            public void setMemberSystemName(String memberSystemName) {
                this.memberSystemName = memberSystemName;
            }

            public String getMemberGradeId() {
                return memberGradeId;
            }

            public void setMemberGradeId(String memberGradeId) {
                this.memberGradeId = memberGradeId;
            }

            public String getMemberGrade() {
                return memberGrade;
            }

            public void setMemberGrade(String memberGrade) {
                this.memberGrade = memberGrade;
            }

            public Object getGrowthSystemId() {
                return growthSystemId;
            }

            public void setGrowthSystemId(Object growthSystemId) {
                this.growthSystemId = growthSystemId;
            }

            public int getGrowthValue() {
                return growthValue;
            }

            public void setGrowthValue(int growthValue) {
                this.growthValue = growthValue;
            }

            public Object getIntegralSystemId() {
                return integralSystemId;
            }

            public void setIntegralSystemId(Object integralSystemId) {
                this.integralSystemId = integralSystemId;
            }

            public Object getIntegralValue() {
                return integralValue;
            }

            public void setIntegralValue(Object integralValue) {
                this.integralValue = integralValue;
            }

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            public Object getBirthday() {
                return birthday;
            }

            public void setBirthday(Object birthday) {
                this.birthday = birthday;
            }

            public String getOpenCardAt() {
                return openCardAt;
            }

            public void setOpenCardAt(String openCardAt) {
                this.openCardAt = openCardAt;
            }

            public String getMemberGradeBegin() {
                return memberGradeBegin;
            }

            public void setMemberGradeBegin(String memberGradeBegin) {
                this.memberGradeBegin = memberGradeBegin;
            }

            public Object getMemberGradeEnd() {
                return memberGradeEnd;
            }

            public void setMemberGradeEnd(Object memberGradeEnd) {
                this.memberGradeEnd = memberGradeEnd;
            }

            public Object getGender() {
                return gender;
            }

            public void setGender(Object gender) {
                this.gender = gender;
            }

            public Object getStrategyId() {
                return strategyId;
            }

            public void setStrategyId(Object strategyId) {
                this.strategyId = strategyId;
            }

            public String getCreatedAt() {
                return createdAt;
            }

            public void setCreatedAt(String createdAt) {
                this.createdAt = createdAt;
            }

            public String getCreatedById() {
                return createdById;
            }

            public void setCreatedById(String createdById) {
                this.createdById = createdById;
            }

            public Object getUpdatedAt() {
                return updatedAt;
            }

            public void setUpdatedAt(Object updatedAt) {
                this.updatedAt = updatedAt;
            }

            public Object getUpdatedById() {
                return updatedById;
            }

            public void setUpdatedById(Object updatedById) {
                this.updatedById = updatedById;
            }

            public Object getDeletedAt() {
                return deletedAt;
            }

            public void setDeletedAt(Object deletedAt) {
                this.deletedAt = deletedAt;
            }

            public Object getDeletedById() {
                return deletedById;
            }

            public void setDeletedById(Object deletedById) {
                this.deletedById = deletedById;
            }

            public boolean isDeleted() {
                return deleted;
            }

            public void setDeleted(boolean deleted) {
                this.deleted = deleted;
            }

            public int getCustState() {
                return custState;
            }

            public void setCustState(int custState) {
                this.custState = custState;
            }

            public int getDaysBeforeArrival() {
                return daysBeforeArrival;
            }

            public void setDaysBeforeArrival(int daysBeforeArrival) {
                this.daysBeforeArrival = daysBeforeArrival;
            }

            public String getBusinessId() {
                return businessId;
            }

            public void setBusinessId(String businessId) {
                this.businessId = businessId;
            }

            public String getDepartId() {
                return departId;
            }

            public void setDepartId(String departId) {
                this.departId = departId;
            }

            public String getParentDepartId() {
                return parentDepartId;
            }

            public void setParentDepartId(String parentDepartId) {
                this.parentDepartId = parentDepartId;
            }

            public int getChannelType() {
                return channelType;
            }

            public void setChannelType(int channelType) {
                this.channelType = channelType;
            }

            public String getPhotoFile() {
                return photoFile;
            }

            public void setPhotoFile(String photoFile) {
                this.photoFile = photoFile;
            }
        }
    }
}
