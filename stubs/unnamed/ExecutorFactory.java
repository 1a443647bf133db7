// Stand-in for universal-image-loader's default executor factory.
package unnamed;

import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** Builds the fixed-size thread pools the loader runs its tasks on. */
public final class ExecutorFactory {

    public static Executor createExecutor(int threads, final int priority, QueueProcessingType type) {
        BlockingQueue<Runnable> queue;
        if (type == QueueProcessingType.LIFO) {
            // queued at the head, so the newest task is taken first
            queue = new LinkedBlockingDeque<Runnable>() {
                @Override
                public boolean offer(Runnable task) {
                    return offerFirst(task);
                }
            };
        } else {
            queue = new LinkedBlockingQueue<>();
        }
        return new ThreadPoolExecutor(threads, threads, 0L, TimeUnit.MILLISECONDS, queue, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable task) {
                Thread thread = new Thread(task, "uil-pool-thread");
                thread.setPriority(priority);
                return thread;
            }
        });
    }
}
