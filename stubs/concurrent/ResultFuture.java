// Stand-in for the ads' settable future: completes once with a value or a failure.
package concurrent;

import java.util.concurrent.CompletableFuture;

public class ResultFuture extends CompletableFuture<Object> {
}
