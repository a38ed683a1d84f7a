/*
 * Mutable point holding a current position x,y, a target x1,y1 and a radius; setCenterAndRadius
 * leaves the target unchanged.
 */
package app.effects;

public final class PointRadius {
    public int x;
    public int y;
    public int x1;
    public int y1;
    public float radius;
    public void setCenterAndRadius(int x,int y,float radius){
        this.x =x;
        this.y=y;
        this.radius=radius;
    }
    @Override
    public String toString(){
        return "Point::"+"x="+ this.x
                +", y="+ this.y
                +", x1="+ this.x1
                +", y1="+ this.y1
                +", radius="+ this.radius;
    }
}
