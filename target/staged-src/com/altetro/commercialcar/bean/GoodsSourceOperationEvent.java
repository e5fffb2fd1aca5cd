package com.altetro.commercialcar.bean;

/**
 * Event telling receivers whether the goods-source operation was a delete of an item (true) or
 * some other operation (false).
 */
public class GoodsSourceOperationEvent {
    public GoodsSourceOperationEvent(boolean isDeteteItemOperation) {
        this.isDeteteItemOperation = isDeteteItemOperation;
    }

    //删除
    private boolean isDeteteItemOperation;

    public boolean isDeteteItemOperation() {
        return isDeteteItemOperation;
    }

    public void setDeteteItemOperation(boolean deteteItemOperation) {
        isDeteteItemOperation = deteteItemOperation;
    }
}
