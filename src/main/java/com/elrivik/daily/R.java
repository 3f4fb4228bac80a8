package com.elrivik.daily;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int advance=0x7f020000;
        public static final int balx=0x7f020001;
        public static final int bao=0x7f020002;
        public static final int cmall=0x7f020003;
        public static final int food=0x7f020004;
        public static final int ic_launcher=0x7f020005;
        public static final int launch=0x7f020006;
        public static final int listing=0x7f020007;
        public static final int location=0x7f020008;
        public static final int logob=0x7f020009;
        public static final int mainbg=0x7f02000a;
        public static final int mainbgin=0x7f02000b;
        public static final int mback=0x7f02000c;
        public static final int order=0x7f02000d;
        public static final int register=0x7f02000e;
        public static final int restback=0x7f02000f;
        public static final int rms=0x7f020010;
        public static final int row=0x7f020011;
    }
    public static final class id {
        public static final int ListView101=0x7f060010;
        public static final int RHE2=0x7f060004;
        public static final int about=0x7f06001b;
        public static final int advance=0x7f060016;
        public static final int bcall=0x7f06000d;
        public static final int bemail=0x7f06000c;
        public static final int bg=0x7f06001e;
        public static final int bno=0x7f06000e;
        public static final int button1=0x7f060014;
        public static final int button2=0x7f060013;
        public static final int button3=0x7f06001f;
        public static final int byes=0x7f06000b;
        public static final int ccomments=0x7f06000a;
        public static final int cname=0x7f060008;
        public static final int cphone=0x7f060009;
        public static final int cuisine=0x7f060021;
        public static final int deal=0x7f060018;
        public static final int desc=0x7f060007;
        public static final int errord=0x7f060003;
        public static final int errorl=0x7f06000f;
        public static final int facebook=0x7f060001;
        public static final int gallery=0x7f060011;
        public static final int imageView1=0x7f060012;
        public static final int linearLayout4=0x7f06001a;
        public static final int location=0x7f060017;
        public static final int mbg=0x7f060015;
        public static final int misscall=0x7f060026;
        public static final int moff=0x7f060029;
        public static final int mon=0x7f060028;
        public static final int mstatus=0x7f06001d;
        public static final int odlcd=0x7f060022;
        public static final int price=0x7f06001c;
        public static final int quant=0x7f060006;
        public static final int quantit=0x7f060005;
        public static final int radio_group=0x7f060027;
        public static final int regae=0x7f060020;
        public static final int register=0x7f060019;
        public static final int search=0x7f060025;
        public static final int setttings=0x7f060002;
        public static final int spinner1=0x7f060023;
        public static final int spinner2=0x7f060024;
        public static final int tv1=0x7f060000;
    }
    public static final class layout {
        public static final int about=0x7f030000;
        public static final int aboutm=0x7f030001;
        public static final int aboutp=0x7f030002;
        public static final int call=0x7f030003;
        public static final int datee=0x7f030004;
        public static final int gal=0x7f030005;
        public static final int gd=0x7f030006;
        public static final int home=0x7f030007;
        public static final int itemlist=0x7f030008;
        public static final int main=0x7f030009;
        public static final int reg=0x7f03000a;
        public static final int rlists=0x7f03000b;
        public static final int search=0x7f03000c;
        public static final int settings=0x7f03000d;
    }
    public static final class string {
        public static final int app_name=0x7f040001;
        public static final int hello=0x7f040000;
    }
    public static final class style {
        public static final int Theme_Transparent=0x7f050000;
    }
}
