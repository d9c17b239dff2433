package common.app.helper;

/**
 * Plain mutable record for one history row; value and time are text.
 */
public class TransactionItem {
    public int id;
    public String name;
    public String value;
    public String time;
}
