/*
 * Process-wide Observer2 created lazily on the first getInstance call. The synchronized getter
 * keeps two threads from creating separate instances, and the private constructor blocks other
 * creation.
 */
package app.observer;

public class SharedObserver implements Observer2{
    private static SharedObserver instance;

    public static synchronized SharedObserver getInstance(){
        if(instance == null ){
            instance = new SharedObserver();
        }
        return instance;
    }
    @Override
    public void onEvent(Event event) {
        
    }
    private SharedObserver(){

    }
}
