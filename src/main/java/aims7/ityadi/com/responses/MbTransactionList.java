package aims7.ityadi.com.responses;

/**
 * Row type of MbListResponse. Nothing reads a row yet, so it maps no field.
 */
public class MbTransactionList {
}
