package com.alipay.apmobilesecuritysdk.f;

public final class c_2 implements Runnable
{
	final b a;

    c_2(b b1)
    {
        this.a = b1;
    }

    // Runs queued tasks until the queue is empty, then hands control back to the owner.
    @Override
    public final void run()
    {
        try
        {
            android.os.Process.setThreadPriority(0);
            do 
            {
                if (this.a.c.isEmpty())
                    return;
                Runnable localRunnable = (Runnable)this.a.c.get(0);
                this.a.c.remove(0);
                // Null entries are dropped without running.
                if (localRunnable != null)
                    localRunnable.run();
            }
            while(true);
        }
        catch (Exception localException)
        {
        }
        finally
        {
        	// Runs on every exit, including when a task throws; the exception ends the loop and
        	// leaves later tasks queued.
        	b.access$8400(this.a);
        }
    }
}
