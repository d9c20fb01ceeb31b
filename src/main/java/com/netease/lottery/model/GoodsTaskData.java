/*
 * Holds the rewards and price of one goods item; toString prints all three.
 */
package com.netease.lottery.model;

public class GoodsTaskData extends BaseModel {

    public int creditPresent;	//真实币赠送数,单位为分
    public int exCreditPresent;	//推广员积分赠送数
    /**
     * Counted in fen, so 100 means one yuan.
     */
    public float price;			//商品金额 单位为分


    @Override
    public String toString() {
        return "GoodsTaskData{" +
                "creditPresent=" + creditPresent +
                ", exCreditPresent=" + exCreditPresent +
                ", price=" + price +
                '}';
    }
}
