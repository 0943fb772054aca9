package aims7.ityadi.com.commonMethods;

/**
 * Only the type of an unused field in TransactionListAdapter and TransactionListAdapterBackup;
 * nothing calls a member of it.
 */
public class Screenshot {
}
