/*
 * Holds one reward entry's title, date, product name, point value, entry count and state, with six
 * int constants 100 to 105 declared alongside; the class itself never reads those constants, and
 * toString renders the six instance fields.
 */
package net.garvotro.mobile.viewitem;

public class RewardNormalItem {

    public static final int REWARD_PROGRESS = 100;
    public static final int REWARD_PAST = 101;
    public static final int REWARD_EPILOGUE = 102;
    public static final int REWARD_MY = 103;
    public static final int REWARD_MY_W = 104;
    public static final int REWARD_MY_A = 105;

    private String title;
    private String date;
    private String productName;
    private int point;
    /**
     * Starts at -1 rather than 0, so an item whose count was never set is distinguishable from one
     * whose count is 0.
     */
    private int enterCount = -1;
    /**
     * Starts at 0, which matches none of the constants 100 to 105 above.
     */
    private int state = 0;

    public String getDate() {
        return date;
    }

    public int getEnterCount() {
        return enterCount;
    }

    public int getPoint() {
        return point;
    }

    public String getProductName() {
        return productName;
    }

    public int getState() {
        return state;
    }

    public String getTitle() {
        return title;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setEnterCount(int enterCount) {
        this.enterCount = enterCount;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Quotes the three text fields and prints the ints bare, e.g. point=50, enterCount=-1 for
        // an unset count.
        return "RewardNormalItem{" +
                "title='" + title + '\'' +
                ", date='" + date + '\'' +
                ", productName='" + productName + '\'' +
                ", point=" + point +
                ", enterCount=" + enterCount +
                ", state=" + state +
                '}';
    }
}
