package aims7.ityadi.com.Import;

/**
 * Reply type of TotalApi. Nothing reads it yet, so it maps no field.
 */
public class TotalR {
}
