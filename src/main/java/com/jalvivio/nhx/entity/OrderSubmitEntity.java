package com.jalvivio.nhx.entity;

import java.io.Serializable;
import java.util.List;

/**
 * All nested types are non-static inner classes, so each holds its enclosing order; serializing a
 * Goods or Consignee alone also writes the whole order.
 */
public class OrderSubmitEntity implements Serializable {

    /**
     * snid :
     * 订单ID
     * sn : 46N10BR
     * 订单号
     * status : 执行新的状态，此字段在下单时作为预期支付总金额，可能会用来防止价格有变动，如果发现与实际不符可拒绝
     * total : 100
     * 订单商品总金额
     * goods.products
     * 商品的基本信息
     * ...
     * 商品的详细信息，同商品详细接口
     * goods.total_amount
     * 购买数量
     * goods.total_price
     * 总价格
     * goods.product_price
     * 市场价格
     * goods.property
     * 规格信息
     * consignee
     * 收货人信息
     * consignee.name
     * (string)收货人姓名
     * consignee.regions
     * (string)收货人地址信息，用户保存没做id处理
     * consignee.address
     * (string/可选)城市名
     * consignee.zip_code
     * (string/可选)邮政编码
     * consignee.tel
     * (string/可选)固定电话
     * consignee.mobile
     * (string)手机号，这个是必填的
     * shipping
     * 配送信息
     * shipping.name
     * (string)快递名称
     * shipping.price
     * (number)费用
     * shipping.desc
     * (string)描述
     * shipping.code
     * (string)快递代码
     * shipping.tracking
     * (string)追踪单号
     * use_score
     * 使用的积分
     * use_score.usepointauto
     * (number)使用的积分，包含了自动使用
     * use_score.usepoint
     * (number)使用的积分
     * use_score.pointcash
     * (number)积分抵现的金额
     * score
     * (null)不知道等什么功能的字段，没哪里会提供使用
     * invoice
     * (object)发票信息
     * invoice.type
     * (string)发票类型[个人、公司]
     * invoice.title
     * (string)发票抬头
     * invoice.content
     * (string)发票内容
     * payment
     * (object)支付信息
     * payment.name
     * (string)支付方式名字
     * cashgift
     * 现金红包
     * cashgift.id
     * (number)现金红包id
     * cashgift.price
     * (number)现金红包价格
     * chinapay
     * (object/可选)银联支付专用信息，只有这个支付方式下才会填充
     * chinapay.chinapayTime
     * (string)时间信息
     * chinapay.chinapayTrade
     * (string)交易信息
     * chinapay.chinapayOrder
     * (string)订单信息
     * chinapay.chinapayAmount
     * (string)金额信息
     * alipay
     * (object/可选)支付宝支付专用信息，其他方式的无相关处理。
     * alipay.partner
     * (string)合作身份者id，以2088开头的16位纯数字
     * alipay.seller_id
     * (string)收款支付宝账号
     * alipay.out_trade_no
     * (string)商户网站唯一订单号
     * alipay.subject
     * (string)商品名称
     * alipay.body
     * (string)商品详情,无用参数
     * alipay.price
     * (string)商品金额
     * alipay.notify_url
     * (string)服务器异步通知页面路径
     * paied_at
     * 已支付的时间戳，这个需要由用户支付后才会更新
     * created_at
     * 订单的创建时间戳
     */

    public long id;                 //订单id
    public String sn;               //	string	订单编号
    /**
     * status is a numeric code; status_text below carries the readable form, and nothing here maps
     * one to the other.
     */
    public int status;             //	number	当前订单状态 {
    // CASH_ON_DELIVERY: "货到付款", SUBMITTED: "已提交", CHECKED: "已审核", SHIPPED_PART: "部分发货",
    // SHIPPED: "已发货", RECEIVED_PART: "部分收货", RECEIVED: "已收货"}
    public String status_text;      //当前订单状态中文
    /**
     * total is stored as sent; it is not summed from goods here.
     */
    public double total;               //订单金额 这个是已经计算好的
    public Payment payment;         //付款方式
    public List<Goods> goods;       //商品列表
    public Consignee consignee;     //	object	收货人信息
    public Shipping shipping;       //快递信息
    public Invoice invoice;         //	object	发票信息
    public long paied_at;           //支付时段
    public long finish_at;           //	timestamp	订单完成时间戳,至少是已经确认收货
    public long canceled_at;         //	timestamp	订单取消时间戳
    /**
     * created_at is an int, unlike the long paied_at, finish_at and canceled_at, so it can hold at
     * most 2147483647.
     */
    public int created_at;          //	timestamp	订单创建时间戳
    /**
     * updated_at and shipping_at are Strings, so they cannot be compared numerically with the long
     * timestamps.
     */
    public String updated_at;          //	timestamp	订单创最后恢复时间戳
    public UseScore use_score;
    public Score score;
    public CashGift cashgift;
    public String suppliers_id;         //供应商id
    public String suppliers_name;         //供应商姓名
    public String shipping_at;              //发货时间
    public boolean can_timeline;            //用于判断是否可以显示进度条

    /**
     * coupon is a plain String; coupon_info holds the full CouponsListEntity.
     */
    public String coupon;
    public CouponsListEntity coupon_info;
    /**
     * Each Promos pairs a promo text with a double price amount.
     */
    public List<Promos> promos;
    public double tax;    //工单详情增值税
    public String comment;  //评论

    public class Payment implements Serializable{
        public String name;
    }

    public class Goods implements Serializable{
        public String property;         //	(string)规格信息
        public int total_amount;        //	(number)商品购买数量
        /**
         * total_price is not computed here; for example, 2 units at a product_price of 50 would
         * not be turned into 100 by this class.
         */
        public double total_price;          //	(number)该商品的总价格
        public double product_price;        //	(number)该商品的单一价格
        public Product product;         //商品详细信息，同商品详情基本信息
        public int id;                  //商品信息
        /**
         * is_gift_new is an int flag, while is_reviewed below is a boolean.
         */
        public int is_gift_new;             //判断是否是赠送商品
        public boolean is_reviewed;
    }

    public class Product implements Serializable{
        public String name;
        public List<PhotoEntity> photos;
        public double price;
        public int id;
    }

    public class Consignee implements Serializable{
        public String name;
        /**
         * regions is one String here, unlike the List<RegionEntity> in AddressItem.
         */
        public String regions;
        public String address;
        public String zip_code;
        public String tel;
        public String mobile;
    }

    //配送方式
    public class Shipping implements Serializable{
        public String name;
        public String code; //( string / 可选 ) 快递代码
        public String desc;
        public String tracking; //快递单号
        /**
         * Shipping price is a double; CashGift.price below is an int.
         */
        public double price;
    }

    //开票
    public class Invoice implements Serializable{
        public String content;
        public String title;
        public String type;
    }

    //使用积分抵现
    public class Score implements Serializable{
        /**
         * Score.score is a double while UseScore.score is an int; keep the types in mind when
         * mixing them.
         */
        public double score;
    }

    //使用积分
    public class UseScore implements Serializable{
        public int score;
    }

    public class CashGift implements Serializable{
        /**
         * Only whole amounts fit in this int price.
         */
        public int price;
    }

    public class Promos implements Serializable{
        public double price;
        public String promo;
    }
}
